package unnamed;

import android.util.Pair;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ExpressionParser {
    static {
        // Decoded once; the result is not kept.
        StringFog.decrypt("", "");
    }

    public static final String keywordIf = StringFog.decrypt("", "");
    public static final String keywordElse = StringFog.decrypt("", "");
    public static final String keywordFor = StringFog.decrypt("", "");
    public static final String keywordWhile = StringFog.decrypt("", "");
    public static final String keywordReturn = StringFog.decrypt("", "");
    public static final String keywordBreak = StringFog.decrypt("", "");
    public static final String keywordContinue = StringFog.decrypt("", "");
    public static final String blockOpen = StringFog.decrypt("", "");
    public static final String keywordTry = StringFog.decrypt("", "");
    public static final String keywordCatch = StringFog.decrypt("", "");
    public static final String keywordNull = StringFog.decrypt("", "");
    public static final String keywordThis = StringFog.decrypt("", "");
    public static final String keywordVar = StringFog.decrypt("", "");
    public static final HashMap<ExpressionNode, ExpressionNode> nodeCache = new HashMap<>();
    public static final HashMap<ExpressionValue, ExpressionValue> valueCache = new HashMap<>();

    public static String buildErrorMessage(String message, String token, Object parsedValue, String extraInfo) {
        String valueInfo = (parsedValue != null) ? StringFog.decrypt("", "") + parsedValue : "";
        StringBuilder base = new StringBuilder();
        base.append(StringFog.decrypt("", ""))
            .append(message)
            .append(valueInfo);
        
        MessageAppender.append("nin7fhbmQj/bIvhvUrQ=\n", "vkuOCjaUJ1w=\n", token, base);
        
        String extra = (extraInfo != null) ? MessageFormatter.format("GPf1\n", "ONrVarPmvJE=\n", extraInfo) : "";
        return base.append(extra).toString();
    }

    // Returns the shared instance equal to the given statement, registering it on first use.
    public static ExpressionValue internValue(ExpressionValue value) {
        ExpressionValue cached = valueCache.get(value);
        if (cached == null) {
            valueCache.put(value, value);
            return value;
        }
        return cached;
    }

    // Returns the shared instance equal to the given node, registering it on first use.
    public static ExpressionNode internNode(ExpressionNode node) {
        ExpressionNode cached = nodeCache.get(node);
        if (cached == null) {
            nodeCache.put(node, node);
            return node;
        }
        return cached;
    }

    public final Token peekToken(ArrayList<Token> tokens) {
        try {
            // Past the end, get throws and the catch reports a parse error at errorOffset.
            return tokens.get(tokenIndex);
        } catch (Exception e) {
            String errorMsg = StringFog.decrypt("", "");
            throw new ProcessingException(errorOffset, e, errorMsg);
        }
    }

    // Binary operators of a level group to the left: each result is the left operand of the next.
    public final ExpressionNode parseAdditive(ArrayList<Token> tokens) {
        ExpressionNode left = parseUnary(tokens);
        while (tokenIndex < tokens.size()) {
            Token token = nextToken(tokens);
            String op = token.text;
            if (op.equals(StringFog.decrypt("", ""))) {
                left = internNode(new ComparisonNode(left, parseUnary(tokens), 2));
                continue;
            } else if (op.equals(StringFog.decrypt("", ""))) {
                left = internNode(new BinaryNode(left, parseUnary(tokens), 2));
                continue;
            } else if (op.equals(StringFog.decrypt("", ""))) {
                return internNode(new NegateNode((NamedReference) left));
            } else if (op.equals(StringFog.decrypt("", ""))) {
                return internNode(new NotNode((NamedReference) left));
            }
            tokenIndex--;
            break;
        }
        return left;
    }

    public final ExpressionNode parseShift(ArrayList<Token> tokens) {
        ExpressionNode left = parseComparison(tokens);
        if (tokenIndex < tokens.size()) {
            Token token = nextToken(tokens);
            String op = token.text;
            if (op.equals(StringFog.decrypt("", ""))) {
                return internNode(new ComparisonNode(left, parseShift(tokens), 1));
            } else if (op.equals(StringFog.decrypt("", ""))) {
                return internNode(new ComparisonNode(left, parseShift(tokens), 0));
            }
            tokenIndex--;
        }
        return left;
    }

    public final ExpressionNode parseMultiplicative(ArrayList<Token> tokens) {
        ExpressionNode left = parsePrimary(tokens);
        while (tokenIndex < tokens.size()) {
            Token token = nextToken(tokens);
            String op = token.text;
            if (op.equals(StringFog.decrypt("", ""))) {
                left = parseSuffix(left, tokens);
                continue;
            }
            if (op.equals(StringFog.decrypt("", ""))) {
                ExpressionNode trueVal = parseTernary(tokens);
                expectToken(nextToken(tokens), StringFog.decrypt("", ""), trueVal,
                    StringFog.decrypt("", ""));
                Token next = nextToken(tokens);
                if (next.text.equals(StringFog.decrypt("", ""))) {
                    ExpressionNode falseVal = parseTernary(tokens);
                    left = internNode(new ConditionalNode(left, trueVal, falseVal));
                } else {
                    tokenIndex--;
                    left = internNode(new AssignNode(left, trueVal));
                }
                continue;
            }
            tokenIndex--;
            return left;
        }
        return left;
    }

    public final ExpressionNode parseUnary(ArrayList<Token> tokens) {
        ExpressionNode left = parseMultiplicative(tokens);
        while (tokenIndex < tokens.size()) {
            Token token = nextToken(tokens);
            String op = token.text;
            if (op.equals(StringFog.decrypt("", ""))) {
                left = internNode(new BinaryNode(left, parseMultiplicative(tokens), 0));
                continue;
            } else if (op.equals(StringFog.decrypt("", ""))) {
                left = internNode(new BinaryNode(left, parseMultiplicative(tokens), 3));
                continue;
            } else if (op.equals(StringFog.decrypt("", ""))) {
                left = internNode(new BinaryNode(left, parseMultiplicative(tokens), 1));
                continue;
            }
            tokenIndex--;
            break;
        }
        return left;
    }

    public final ExpressionNode parseTernary(ArrayList<Token> tokens) {
        ExpressionNode left = parseShift(tokens);
        if (tokenIndex < tokens.size()) {
            Token token = peekToken(tokens);
            String op = token.text;
            if (op.equals(StringFog.decrypt("", ""))) {
                tokenIndex++;
                ExpressionNode middle = parseTernary(tokens);
                expectToken(nextToken(tokens), StringFog.decrypt("", ""), middle,
                    StringFog.decrypt("", ""));
                ExpressionNode right = parseTernary(tokens);
                return internNode(new TernaryNode(left, middle, right));
            }
        }
        return left;
    }

    public final ExpressionNode parsePrimary(ArrayList<Token> tokens) {
        Token token = nextToken(tokens);
        TokenType type = token.type;

        if (type == TokenType.IDENTIFIER) { // Identifier
            String name = token.text;
            Token next = nextToken(tokens);
            String nextStr = next.text;
            if (nextStr.equals(StringFog.decrypt("", ""))) {
                NamedReference ref = (NamedReference) internNode(new NamedReference(name));
                ExpressionNode value = parseTernary(tokens);
                return internNode(new DeclarationNode(ref, value));
            } else if (nextStr.equals(StringFog.decrypt("", ""))) {
                ArrayList args = parseDelimitedList(tokens,
                    StringFog.decrypt("", ""),
                    new ListSupplier(this, 16));
                return internNode(new CallNode(name, args));
            }
            tokenIndex--;
            return internNode(new NamedReference(name));
        }

        if (type == TokenType.STRING || type == TokenType.INTEGER || type == TokenType.DECIMAL || type == TokenType.BOOLEAN) {
            if (type == TokenType.INTEGER) {
                try {
                    int intVal = Integer.parseInt(token.text);
                    return internNode(new LiteralNode(intVal, 4));
                } catch (Exception e1) {
                    try {
                        long longVal = Long.parseLong(token.text);
                        return internNode(new LiteralNode(longVal, 0));
                    } catch (Exception e2) {
                        throw new ProcessingException(errorOffset, e2, token.text);
                    }
                }
            } else if (type == TokenType.DECIMAL) {
                double doubleVal = Double.parseDouble(token.text);
                return internNode(new LiteralNode(doubleVal, 1));
            } else if (type == TokenType.BOOLEAN) {
                boolean boolVal = Boolean.parseBoolean(token.text);
                return internNode(new LiteralNode(boolVal, 2));
            }

            String unescaped = StringUnescaper.unescape(token.text);
            return internNode(new LiteralNode(unescaped, 3));
        }

        if (type == TokenType.RAW_TEXT) {
            String content = token.text;
            return internNode(new StringNode(content));
        }

        if (type == TokenType.KEYWORD) { // Keyword
            String keyword = token.text;
            if (keyword.equals(keywordNull)) {
                synchronized (NullNode.class) {}
                return NullNode.INSTANCE;
            } else if (keyword.equals(keywordThis)) {
                expectToken(nextToken(tokens), StringFog.decrypt("", ""), token,
                    StringFog.decrypt("", ""));
                return parseSuffix(internNode(new NamedReference(keywordThis)), tokens);
            }
            return null;
        }

        if (type != TokenType.SYMBOL) {
            String errorMsg = StringFog.decrypt("", "") + token;
            fail(errorMsg);
            return null;
        }

        // Symbol
        String symbol = token.text;
        if (symbol.equals(blockOpen)) {
            HashMap<String, ExpressionNode> map = new HashMap<>();
            ArrayList entries = parseDelimitedList(tokens,
                StringFog.decrypt("", ""),
                new MapEntryFactory(this, 13));
            for (Object entry : entries) {
                Pair pair = (Pair) entry;
                map.put((String) pair.first, (ExpressionNode) pair.second);
            }
            return internNode(new MapNode(map));
        } else if (symbol.equals(StringFog.decrypt("", ""))) {
            ArrayList elements = parseDelimitedList(tokens,
                StringFog.decrypt("", ""),
                new ListSupplier(this, 16));
            return internNode(new ListNode(elements));
        } else if (symbol.equals(StringFog.decrypt("", ""))) {
            ExpressionNode zero = internNode(new LiteralNode(0, 4));
            ExpressionNode primary = parsePrimary(tokens);
            return internNode(new BinaryNode(zero, primary, 2));
        } else if (symbol.equals(StringFog.decrypt("", ""))) {
            ExpressionNode group = parseTernary(tokens);
            ExpressionNode delayed = internNode(new DelayNode(group));
            expectToken(nextToken(tokens), StringFog.decrypt("", ""), delayed,
                StringFog.decrypt("", ""));
            return delayed;
        } else if (symbol.equals(StringFog.decrypt("", ""))) {
            ExpressionNode retVal = parseMultiplicative(tokens);
            return internNode(new ReturnNode(retVal));
        }

        fail(StringFog.decrypt("", "") + token.text);
        return null;
    }

    public final ExpressionValue parseStatement(ArrayList<Token> tokens) {
        Token token = nextToken(tokens);
        String value = token.text;
        if (value.equals(keywordReturn)) {
            ExpressionValue returnValue;
            Token next = peekToken(tokens);
            if (next.text.equals(StringFog.decrypt("", ""))) {
                returnValue = internValue(new NewNode(null));
            } else {
                returnValue = internValue(new NewNode(parseTernary(tokens)));
            }
            expectToken(nextToken(tokens), StringFog.decrypt("", ""), returnValue,
                StringFog.decrypt("", ""));
            return returnValue;
        } else if (value.equals(keywordContinue)) {
            expectKeywordAt(StringFog.decrypt("", ""),
                StringFog.decrypt("", ""),
                tokens);
            return internValue(new ConstantNode(1));
        } else if (value.equals(StringFog.decrypt("", ""))) {
            return internValue(new BreakNode(null));
        } else if (value.equals(blockOpen)) {
            return parseBlock(tokens);
        } else if (value.equals(keywordIf)) {
            expectKeywordAt(StringFog.decrypt("", ""),
                StringFog.decrypt("", ""),
                tokens);
            ExpressionValue ifValue = null;
            ExpressionNode ifCondition = parseTernary(tokens);
            expectToken(nextToken(tokens), StringFog.decrypt("", ""), ifCondition,
                StringFog.decrypt("", ""));
            ExpressionValue ifStatement = parseStatement(tokens);
            if (tokenIndex < tokens.size() && peekToken(tokens).text.equals(keywordElse)) {
                tokenIndex++;
                ifValue = parseStatement(tokens);
            }
            return internValue(new IfNode(ifCondition, ifStatement, ifValue, nestingLevel));
        } else if (value.equals(keywordFor)) {
            expectKeywordAt(StringFog.decrypt("", ""),
                StringFog.decrypt("", ""),
                tokens);
            ExpressionNode init;
            String initEnd = StringFog.decrypt("", "");
            if (!peekToken(tokens).text.equals(initEnd)) {
                init = parseTernary(tokens);
                String initMessage = MessageFormatter.format("AjU6tWCsW7JNIDasfadJrQQqIPx8qlWrASFuuWGmGqkEMSb8\n", "bUVO3A/COt4=\n", initEnd);
                expectToken(nextToken(tokens), initEnd, init, initMessage);
            } else {
                init = null;
            }
            ExpressionNode condition = parseTernary(tokens);
            expectToken(nextToken(tokens), StringFog.decrypt("", ""), condition,
                StringFog.decrypt("", ""));
            ExpressionNode increment = null;
            String headerEnd = StringFog.decrypt("", "");
            if (!peekToken(tokens).text.equals(headerEnd)) {
                increment = parseTernary(tokens);
                String incrementMessage = MessageFormatter.format("AjU6tWCsW7JNIDasfadJrQQqIPx8qlWrASFuuWGmGqkEMSb8\n", "bUVO3A/COt4=\n", headerEnd);
                expectToken(nextToken(tokens), headerEnd, increment, incrementMessage);
            }
            return internValue(new ForEachNode(init, condition, increment, parseStatement(tokens)));
        } else if (value.equals(keywordTry)) {
            expectKeywordAt(blockOpen,
                StringFog.decrypt("", ""),
                tokens);
            BlockNode tryBlock = parseBlock(tokens);
            String catchMessage = StringFog.decrypt("",
                "");
            expectKeywordAt(keywordCatch, catchMessage, tokens);
            expectKeywordAt(StringFog.decrypt("", ""),
                StringFog.decrypt("", ""),
                tokens);
            Token nameToken = nextToken(tokens);
            TokenType identifier = TokenType.IDENTIFIER;
            String typeMessage = StringFog.decrypt("", "");
            if (!nameToken.type.equals(identifier)) {
                fail(buildErrorMessage(identifier.toString(), nameToken.type.toString(), tryBlock, typeMessage));
                return null;
            }
            NamedReference errorName = (NamedReference) internNode(new NamedReference(nameToken.text));
            expectKeywordAt(StringFog.decrypt("", ""),
                StringFog.decrypt("", ""),
                tokens);
            expectKeywordAt(blockOpen,
                StringFog.decrypt("", ""),
                tokens);
            BlockNode catchBlock = parseBlock(tokens);
            return internValue(new TryNode(tryBlock, catchBlock, errorName));
        } else if (value.equals(keywordVar)) {
            ArrayList declarations = parseDelimitedList(tokens,
                StringFog.decrypt("", ""),
                new DeclarationFactory(this, 10));
            return internValue(new VariableListNode(declarations));
        } else if (value.equals(keywordBreak)) {
            expectKeywordAt(StringFog.decrypt("", ""),
                StringFog.decrypt("", ""),
                tokens);
            return internValue(new ConstantNode(0));
        } else if (value.equals(keywordWhile)) {
            expectKeywordAt(StringFog.decrypt("", ""),
                StringFog.decrypt("", ""),
                tokens);
            ExpressionNode loopCondition = parseTernary(tokens);
            expectKeywordAt(StringFog.decrypt("", ""),
                StringFog.decrypt("", ""),
                tokens);
            ExpressionValue loopBody = parseStatement(tokens);
            return internValue(new WhileNode(loopCondition, loopBody));
        }
        tokenIndex--;
        ExpressionNode statement = parseTernary(tokens);
        String statementSemicolon = StringFog.decrypt("", "");
        expectToken(nextToken(tokens), statementSemicolon, statement, 
            StringFog.decrypt("", ""));
        return internValue(new BreakNode(statement));
    }

    public final BlockNode parseBlock(ArrayList<Token> tokens) {
        ArrayList<ExpressionValue> statements = new ArrayList<>();
        byte level = ++nestingLevel;
        Token token = peekToken(tokens);
        while (true) {
            String blockClose = StringFog.decrypt("", "");
            if (token.text.equals(blockClose)) break;
            errorOffset++;
            ExpressionValue statement = parseStatement(tokens);
            statements.add(statement);
            token = peekToken(tokens);
        }
        tokenIndex++;
        errorOffset++;
        nestingLevel--;
        return (BlockNode) internValue(new BlockNode(statements, level));
    }

    public final ExpressionNode parseComparison(ArrayList<Token> tokens) {
        ExpressionNode left = parseAdditive(tokens);
        if (tokenIndex < tokens.size()) {
            Token token = nextToken(tokens);
            String op = token.text;
            if (op.equals(StringFog.decrypt("", ""))) {
                return internNode(new ShiftNode(left, parseComparison(tokens), 3));
            } else if (op.equals(StringFog.decrypt("", ""))) {
                return internNode(new ShiftNode(left, parseComparison(tokens), 1));
            } else if (op.equals(StringFog.decrypt("", ""))) {
                return internNode(new LogicalNode(left, parseComparison(tokens), 0));
            } else if (op.equals(StringFog.decrypt("", ""))) {
                return internNode(new ShiftNode(left, parseComparison(tokens), 2));
            } else if (op.equals(StringFog.decrypt("", ""))) {
                return internNode(new LogicalNode(left, parseComparison(tokens), 1));
            } else if (op.equals(StringFog.decrypt("", ""))) {
                return internNode(new ShiftNode(left, parseComparison(tokens), 0));
            }
            tokenIndex--;
        }
        return left;
    }

    public final ArrayList parseDelimitedList(ArrayList<Token> tokens, String delimiter, ElementParser parser) {
        ArrayList elements = new ArrayList();
        Token token = nextToken(tokens);
        if (!token.text.equals(delimiter)) {
            tokenIndex--;
            elements.add(parser.parse(tokens));
            token = nextToken(tokens);
            while (token.text.equals(StringFog.decrypt("", ""))) {
                elements.add(parser.parse(tokens));
                token = nextToken(tokens);
            }
            
            StringBuilder errorMsg = new StringBuilder();
            MessageAppender.append("Qb4dBhpXX7NYuwpSX0pT/Fq+GhoaAw==\n", "LdducjokN9w=\n", delimiter, errorMsg);
            String errorSuffix = StringBuilderUtil.build("", "", errorMsg);
            expectToken(token, delimiter, elements, errorSuffix);
            return elements;
        }
        return elements;
    }

    public final Token nextToken(List<Token> tokens) {
        try {
            if (tokenIndex < tokens.size()) {
                return tokens.get(tokenIndex++);
            }
            String eofError = StringFog.decrypt("", "");
            throw new ProcessingException(errorOffset, null, eofError);
        } catch (Exception e) {
            String unexpectedError = StringFog.decrypt("", "");
            throw new ProcessingException(errorOffset, e, unexpectedError);
        }
    }

    public final ExpressionNode parseSuffix(ExpressionNode left, ArrayList<Token> tokens) {
        Token token = nextToken(tokens);
        if (token.type != TokenType.IDENTIFIER) {
            String errorMsg = StringFog.decrypt("", "") + token;
            throw new ProcessingException(errorOffset, null, errorMsg);
        }
        
        String name = token.text;
        Token next = nextToken(tokens);
        ArrayList args = null;
        String callSymbol = StringFog.decrypt("", "");
        if (next.text.equals(callSymbol)) {
            args = parseDelimitedList(tokens,
                StringFog.decrypt("", ""),
                new ArgumentFactory(this, 12));
            expectToken(nextToken(tokens), StringFog.decrypt("", ""), args,
                StringFog.decrypt("",
                    ""));
        } else {
            String indexSymbol = StringFog.decrypt("", "");
            if (!next.text.equals(indexSymbol)) {
                tokenIndex--;
                return internNode(new ReferenceNode(left, name));
            }
        }
        
        ArrayList indices = parseDelimitedList(tokens,
            StringFog.decrypt("", ""),
            new ListSupplier(this, 16));
        return internNode(new FunctionNode(left, name, args, indices));
    }

    public final void fail(String errorMsg) {
        throw new ProcessingException(errorOffset, null, errorMsg);
    }

    public final void expectKeywordAt(String keyword, String extraInfo, ArrayList<Token> tokens) {
        Token token = nextToken(tokens);
        expectToken(token, keyword, null, extraInfo);
    }

    public final void expectToken(Token token, String expected, Object parsedValue, String extraInfo) {
        if (!token.text.equals(expected)) {
            StringBuilder header = new StringBuilder();
            MessageAppender.append("ig==\n", "rU3vuMpkVWg=\n", expected, header);
            String headerStr = StringBuilderUtil.build("", "", header);
            
            StringBuilder body = new StringBuilder();
            String tokenLabel = StringFog.decrypt("", "");
            body.append(tokenLabel).append(token.text);
            String bodyStr = StringBuilderUtil.build("", "", body);
            
            String fullError = buildErrorMessage(headerStr, bodyStr, parsedValue, extraInfo);
            fail(fullError);
        }
    }

    public int tokenIndex = 0;
    public int errorOffset = 0;
    public byte nestingLevel = 0;
}
